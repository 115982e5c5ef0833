package fennotec.lls.ui.aty;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerAtyTest {

    @Test
    public void fragmentContainerClosesForATagItDoesNotHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerAty.class)
                .putExtra("fragment_tag", "no_such_fragment");
        FragmentContainerAty aty = Robolectric.buildActivity(FragmentContainerAty.class, intent).setup().get();
        assertTrue(aty.isFinishing());
    }
}
