/*
 * Holds one lookup table from integer keys to drawable resource ids. The table is filled once,
 * when the class is loaded, by an instance initializer on an anonymous HashMap subclass, and every
 * caller shares that one map.
 */
package picture.example.com.picturesms.util;

import java.util.HashMap;

import picture.example.com.picturesms.R;

public class Constants {
    /**
     * Several keys reuse another key's drawable: 19 and 13 both give cat_13, and 22 and 10 both
     * give cat_10. Looking up a key that was never put in, such as 15 or 29, returns null, so a
     * caller must handle a missing image.
     */
    public static HashMap<Integer,Integer> catIMages = new HashMap(){
        {
            put(10, R.drawable.cat_10);
            put(11, R.drawable.cat_11);
            put(12, R.drawable.cat_12);
            put(13, R.drawable.cat_13);
            put(14, R.drawable.cat_14);
            put(16, R.drawable.cat_16);
            put(17, R.drawable.cat_17);
            put(18, R.drawable.cat_18);
            put(19, R.drawable.cat_13);
            put(20, R.drawable.cat_20);
            put(21, R.drawable.cat_21);
            put(22, R.drawable.cat_10);
            put(23, R.drawable.cat_23);
            put(24, R.drawable.cat_24);
            put(25, R.drawable.cat_17);
            put(26, R.drawable.cat_14);
            put(27, R.drawable.cat_27);
            put(28, R.drawable.cat_20);
            put(31, R.drawable.cat_31);
            put(32, R.drawable.cat_31);
            put(36, R.drawable.cat_36);
            put(37, R.drawable.cat_36);
            put(38, R.drawable.cat_38);
            put(39, R.drawable.cat_38);
            put(41, R.drawable.cat_41);
            put(51, R.drawable.cat_51);
            put(60, R.drawable.cat_60);
            put(63, R.drawable.cat_63);
            put(68, R.drawable.cat_68);
            put(69, R.drawable.cat_68);
            put(72, R.drawable.cat_72);
            put(85, R.drawable.cat_85);
            put(86, R.drawable.cat_86);
            // Key 9 is put in late but lands in the map like any other key, because a HashMap
            // keeps no insertion order; it shares cat_12 with key 12.
            put(9, R.drawable.cat_12);
            put(101, R.drawable.cat_101);
            put(102, R.drawable.cat_102);
            put(103, R.drawable.cat_103);
            put(104, R.drawable.cat_104);
            put(105, R.drawable.cat_105);
            put(106, R.drawable.cat_106);
            put(107, R.drawable.cat_107);
            put(108, R.drawable.cat_108);
            put(109, R.drawable.cat_109);
            put(110, R.drawable.cat_110);
            put(111, R.drawable.cat_63);
            put(112, R.drawable.cat_112);
            put(113, R.drawable.cat_113);
            put(114, R.drawable.cat_114);
            put(115, R.drawable.cat_41);
            put(116, R.drawable.cat_116);
            put(117, R.drawable.cat_117);
            put(118, R.drawable.cat_118);
            put(119, R.drawable.cat_112);
            put(120, R.drawable.cat_114);
            put(121, R.drawable.cat_121);
            put(122, R.drawable.cat_116);
            put(123, R.drawable.cat_117);
            put(124, R.drawable.cat_118);
            put(125, R.drawable.cat_125);
            put(126, R.drawable.cat_126);
            put(127, R.drawable.cat_127);
            put(128, R.drawable.cat_128);
            put(129, R.drawable.cat_125);
            put(130, R.drawable.cat_126);
            put(131, R.drawable.cat_127);
            put(132, R.drawable.cat_128);

        }
    };

}
