package fennotec.lls.module.utils;

/**
 * Value object: two results are equal only when both name and granted match.
 */
public class Permission {
    /**
     * Name of the permission.
     *
     *
     * For example, @{code android.permission.READ_PHONE_STATE}.
     */
    public final String name;

    /**
     * Indicates whether the permission is granted.
     *
     *
     * <code>true<code> if the permission is granted.
     */
    public final boolean granted;

    /**
     * Constructor for a Permission result.
     *
     * @param name    Name of the permission.
     * @param granted Whether or not the permission is granted.
     */
    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        // name must be non-null, or equals and hashCode throw NullPointerException.
        return granted == that.granted && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Example: same name, granted true gives a hash one greater than granted false.
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                '}';
    }
}
