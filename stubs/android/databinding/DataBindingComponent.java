/* Stands for the interface that the data binding compiler generates (this build runs no such compiler): the app's binding adapters are all static, so it has no members. */
package android.databinding;

public interface DataBindingComponent {
}
