/*
 * Holds seven fixed tables of mipmap resource ids, one per numbered set, behind a single shared
 * instance. Callers get the object from getInstance and index into the public arrays; nothing else
 * in the class reads or changes them. Each table lists frames 1 through 29 in order, so a caller
 * stepping through positions 0 to 28 gets them in sequence.
 */
package fennotec.lls.presenter;

import com.dalvebex.handtrafficbible.R;

public class GardenDogPstr {

    /**
     * Shared instance: null until the first getInstance call, and after that every call hands back
     * this same object, so the arrays below are built only once.
     */
    private static GardenDogPstr gardenDogPstr = null;

    /**
     * Constructs the object only while the static field is still null; later calls return the
     * stored reference, so a change one caller makes to an array element is seen by every other
     * caller.
     */
    public static GardenDogPstr getInstance() {
        if (gardenDogPstr == null) {
            gardenDogPstr = new GardenDogPstr();
        }
        return gardenDogPstr;
    }


    /**
     * Frames of set 7 in order: 29 ids at indices 0 to 28, so the id for frame n sits at index n -
     * 1, for example frame 15 at index 14. As a public non-final field on the shared instance, it
     * can be reassigned or edited by any caller, and the change reaches all users.
     */
    public int[] GIF_PETS_7 = {R.mipmap.gif_pets_7_1, R.mipmap.gif_pets_7_2, R.mipmap.gif_pets_7_3,
            R.mipmap.gif_pets_7_4, R.mipmap.gif_pets_7_5, R.mipmap.gif_pets_7_6,
            R.mipmap.gif_pets_7_7,
            R.mipmap.gif_pets_7_8, R.mipmap.gif_pets_7_9, R.mipmap.gif_pets_7_10,
            R.mipmap.gif_pets_7_11,
            R.mipmap.gif_pets_7_12, R.mipmap.gif_pets_7_13, R.mipmap.gif_pets_7_14,
            R.mipmap.gif_pets_7_15,
            R.mipmap.gif_pets_7_16, R.mipmap.gif_pets_7_17, R.mipmap.gif_pets_7_18,
            R.mipmap.gif_pets_7_19,
            R.mipmap.gif_pets_7_20, R.mipmap.gif_pets_7_21, R.mipmap.gif_pets_7_22,
            R.mipmap.gif_pets_7_23,
            R.mipmap.gif_pets_7_24, R.mipmap.gif_pets_7_25, R.mipmap.gif_pets_7_26,
            R.mipmap.gif_pets_7_27,
            R.mipmap.gif_pets_7_28, R.mipmap.gif_pets_7_29};
    /**
     * Set 8, laid out like set 7: 29 ids with frame n at index n - 1, so the length is 29 and the
     * last valid index is 28.
     */
    public int[] GIF_PETS_8 = {R.mipmap.gif_pets_8_1, R.mipmap.gif_pets_8_2, R.mipmap.gif_pets_8_3,
            R.mipmap.gif_pets_8_4, R.mipmap.gif_pets_8_5, R.mipmap.gif_pets_8_6,
            R.mipmap.gif_pets_8_7,
            R.mipmap.gif_pets_8_8, R.mipmap.gif_pets_8_9, R.mipmap.gif_pets_8_10,
            R.mipmap.gif_pets_8_11,
            R.mipmap.gif_pets_8_12, R.mipmap.gif_pets_8_13, R.mipmap.gif_pets_8_14,
            R.mipmap.gif_pets_8_15,
            R.mipmap.gif_pets_8_16, R.mipmap.gif_pets_8_17, R.mipmap.gif_pets_8_18,
            R.mipmap.gif_pets_8_19,
            R.mipmap.gif_pets_8_20, R.mipmap.gif_pets_8_21, R.mipmap.gif_pets_8_22,
            R.mipmap.gif_pets_8_23,
            R.mipmap.gif_pets_8_24, R.mipmap.gif_pets_8_25, R.mipmap.gif_pets_8_26,
            R.mipmap.gif_pets_8_27,
            R.mipmap.gif_pets_8_28, R.mipmap.gif_pets_8_29};
    /**
     * Set 9, same 29-entry layout; a caller that loops up to length rather than a fixed count
     * stays correct if a frame is added or removed here.
     */
    public int[] GIF_PETS_9 = {R.mipmap.gif_pets_9_1, R.mipmap.gif_pets_9_2, R.mipmap.gif_pets_9_3,
            R.mipmap.gif_pets_9_4, R.mipmap.gif_pets_9_5, R.mipmap.gif_pets_9_6,
            R.mipmap.gif_pets_9_7,
            R.mipmap.gif_pets_9_8, R.mipmap.gif_pets_9_9, R.mipmap.gif_pets_9_10,
            R.mipmap.gif_pets_9_11,
            R.mipmap.gif_pets_9_12, R.mipmap.gif_pets_9_13, R.mipmap.gif_pets_9_14,
            R.mipmap.gif_pets_9_15,
            R.mipmap.gif_pets_9_16, R.mipmap.gif_pets_9_17, R.mipmap.gif_pets_9_18,
            R.mipmap.gif_pets_9_19,
            R.mipmap.gif_pets_9_20, R.mipmap.gif_pets_9_21, R.mipmap.gif_pets_9_22,
            R.mipmap.gif_pets_9_23,
            R.mipmap.gif_pets_9_24, R.mipmap.gif_pets_9_25, R.mipmap.gif_pets_9_26,
            R.mipmap.gif_pets_9_27,
            R.mipmap.gif_pets_9_28, R.mipmap.gif_pets_9_29};
    /**
     * Set 10, same layout. From this set on the initializer wraps two ids on its second line
     * instead of three, which changes only formatting, not the order or count.
     */
    public int[] GIF_PETS_10 = {R.mipmap.gif_pets_10_1, R.mipmap.gif_pets_10_2,
            R.mipmap.gif_pets_10_3, R.mipmap.gif_pets_10_4, R.mipmap.gif_pets_10_5,
            R.mipmap.gif_pets_10_6, R.mipmap.gif_pets_10_7,
            R.mipmap.gif_pets_10_8, R.mipmap.gif_pets_10_9, R.mipmap.gif_pets_10_10,
            R.mipmap.gif_pets_10_11,
            R.mipmap.gif_pets_10_12, R.mipmap.gif_pets_10_13, R.mipmap.gif_pets_10_14,
            R.mipmap.gif_pets_10_15,
            R.mipmap.gif_pets_10_16, R.mipmap.gif_pets_10_17, R.mipmap.gif_pets_10_18,
            R.mipmap.gif_pets_10_19,
            R.mipmap.gif_pets_10_20, R.mipmap.gif_pets_10_21, R.mipmap.gif_pets_10_22,
            R.mipmap.gif_pets_10_23,
            R.mipmap.gif_pets_10_24, R.mipmap.gif_pets_10_25, R.mipmap.gif_pets_10_26,
            R.mipmap.gif_pets_10_27,
            R.mipmap.gif_pets_10_28, R.mipmap.gif_pets_10_29};
    /**
     * Set 11, 29 ids in frame order, indexed from 0.
     */
    public int[] GIF_PETS_11 = {R.mipmap.gif_pets_11_1, R.mipmap.gif_pets_11_2,
            R.mipmap.gif_pets_11_3, R.mipmap.gif_pets_11_4, R.mipmap.gif_pets_11_5,
            R.mipmap.gif_pets_11_6, R.mipmap.gif_pets_11_7,
            R.mipmap.gif_pets_11_8, R.mipmap.gif_pets_11_9, R.mipmap.gif_pets_11_10,
            R.mipmap.gif_pets_11_11,
            R.mipmap.gif_pets_11_12, R.mipmap.gif_pets_11_13, R.mipmap.gif_pets_11_14,
            R.mipmap.gif_pets_11_15,
            R.mipmap.gif_pets_11_16, R.mipmap.gif_pets_11_17, R.mipmap.gif_pets_11_18,
            R.mipmap.gif_pets_11_19,
            R.mipmap.gif_pets_11_20, R.mipmap.gif_pets_11_21, R.mipmap.gif_pets_11_22,
            R.mipmap.gif_pets_11_23,
            R.mipmap.gif_pets_11_24, R.mipmap.gif_pets_11_25, R.mipmap.gif_pets_11_26,
            R.mipmap.gif_pets_11_27,
            R.mipmap.gif_pets_11_28, R.mipmap.gif_pets_11_29};
    /**
     * Set 12, same 29-entry layout as the others.
     */
    public int[] GIF_PETS_12 = {R.mipmap.gif_pets_12_1, R.mipmap.gif_pets_12_2,
            R.mipmap.gif_pets_12_3, R.mipmap.gif_pets_12_4, R.mipmap.gif_pets_12_5,
            R.mipmap.gif_pets_12_6, R.mipmap.gif_pets_12_7,
            R.mipmap.gif_pets_12_8, R.mipmap.gif_pets_12_9, R.mipmap.gif_pets_12_10,
            R.mipmap.gif_pets_12_11,
            R.mipmap.gif_pets_12_12, R.mipmap.gif_pets_12_13, R.mipmap.gif_pets_12_14,
            R.mipmap.gif_pets_12_15,
            R.mipmap.gif_pets_12_16, R.mipmap.gif_pets_12_17, R.mipmap.gif_pets_12_18,
            R.mipmap.gif_pets_12_19,
            R.mipmap.gif_pets_12_20, R.mipmap.gif_pets_12_21, R.mipmap.gif_pets_12_22,
            R.mipmap.gif_pets_12_23,
            R.mipmap.gif_pets_12_24, R.mipmap.gif_pets_12_25, R.mipmap.gif_pets_12_26,
            R.mipmap.gif_pets_12_27,
            R.mipmap.gif_pets_12_28, R.mipmap.gif_pets_12_29};
    /**
     * Set 14 follows set 12 directly, and there is no set 13 field, so code that picks a field
     * from a number must not expect one between them.
     */
    public int[] GIF_PETS_14 = {R.mipmap.gif_pets_14_1, R.mipmap.gif_pets_14_2,
            R.mipmap.gif_pets_14_3, R.mipmap.gif_pets_14_4, R.mipmap.gif_pets_14_5,
            R.mipmap.gif_pets_14_6, R.mipmap.gif_pets_14_7,
            R.mipmap.gif_pets_14_8, R.mipmap.gif_pets_14_9, R.mipmap.gif_pets_14_10,
            R.mipmap.gif_pets_14_11,
            R.mipmap.gif_pets_14_12, R.mipmap.gif_pets_14_13, R.mipmap.gif_pets_14_14,
            R.mipmap.gif_pets_14_15,
            R.mipmap.gif_pets_14_16, R.mipmap.gif_pets_14_17, R.mipmap.gif_pets_14_18,
            R.mipmap.gif_pets_14_19,
            R.mipmap.gif_pets_14_20, R.mipmap.gif_pets_14_21, R.mipmap.gif_pets_14_22,
            R.mipmap.gif_pets_14_23,
            R.mipmap.gif_pets_14_24, R.mipmap.gif_pets_14_25, R.mipmap.gif_pets_14_26,
            R.mipmap.gif_pets_14_27,
            R.mipmap.gif_pets_14_28, R.mipmap.gif_pets_14_29};
}
