package local;

import android.text.TextUtils;

public abstract class CategoryCodeMapper {

    /**
     * Maps a category and a more specific type code to a numeric code. The type is checked first,
     * then the category, and 22 is the fallback.
     */
    public static int toCategoryCode(String category, String type) {
        int result = 22;
        // When both arguments are null or empty, the result is the default.
        if (TextUtils.isEmpty(category) && TextUtils.isEmpty(type)) {
            return result;
        }

        // An exact type match wins. For example, type "bn2" gives 36 whatever the category is.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("pd0")) {
                return 1;
            } else if (type.equals("pd1")) {
                return 2;
            } else if (type.equals("bn0")) {
                return 3;
            } else if (type.equals("bn1")) {
                return 4;
            } else if (type.equals("bn2")) {
                return 36;
            } else if (type.equals("fl0")) {
                return 5;
            } else if (type.equals("pl0")) {
                return 7;
            } else if (type.equals("pl1")) {
                return 6;
            } else if (type.equals("zt0")) {
                return 8;
            } else if (type.equals("xm0")) {
                return 9;
            } else if (type.equals("sj0")) {
                return 10;
            } else if (type.equals("sj1")) {
                return 11;
            } else if (type.equals("sj2")) {
                return 12;
            } else if (type.equals("sj3")) {
                return 13;
            } else if (type.equals("sj4")) {
                return 31;
            } else if (type.equals("sj5")) {
                return 32;
            } else if (type.equals("sj6")) {
                return 33;
            } else if (type.equals("sj7")) {
                return 34;
            } else if (type.equals("sj8")) {
                return 35;
            } else if (type.equals("sj9")) {
                return 37;
            } else if (type.equals("sj10")) {
                return 38;
            } else if (type.equals("sj11")) {
                return 39;
            } else if (type.equals("sj12")) {
                return 46;
            }  else if (type.equals("sj13")) {
                return 47;
            } else if (type.equals("sj15")) {
                return 49;
            } else if (type.equals("pw0")) {
                return 14;
            } else if (type.equals("pw1")) {
                return 15;
            } else if (type.equals("pw2")) {
                return 16;
            } else if (type.equals("pw3")) {
                return 28;
            } else if (type.equals("pw4")) {
                return 29;
            } else if (type.equals("tm0")) {
                return 17;
            } else if (type.equals("db0")) {
                return 18;
            } else if (type.equals("db1")) {
                return 19;
            } else if (type.equals("ld0")) {
                return 20;
            } else if (type.equals("zi0")) {
                return 21;
            } else if (type.equals("vpt0")) {
                return 24;
            } else if (type.equals("zt1")) {
                return 25;
            } else if (type.equals("phb0")) {
                return 26;
            } else if (type.equals("zt2")) {
                return 27;
            } else if (type.equals("zt3")) {
                return 42;
            } else if (type.equals("zt4")) {
                return 43;
            } else if (type.equals("zt5")) {
                return 44;
            } else if (type.equals("zt6")) {
                return 45;
            } else if (type.equals("zt7")) {
                return 48;
            }  else if (type.equals("kb0")) {
                return 30;
            } else if (type.equals("qy0")) {
                return 40;
            } else if (type.equals("zs0")) {
                return 41;
            } else if (type.equals("phb1")) {
                return 56;
            }
        }

        // Reached only when the type is empty or unknown. For example, type "zt9" with category
        // "zt" gives 8, the same as "zt0".
        if (!TextUtils.isEmpty(category)) {
            if (category.equals("pd")) {
                return 1;
            } else if (category.equals("bn")) {
                return 3;
            } else if (category.equals("fl")) {
                return 5;
            } else if (category.equals("pl")) {
                return 7;
            } else if (category.equals("zt")) {
                return 8;
            } else if (category.equals("xm")) {
                return 9;
            } else if (category.equals("sj")) {
                return 10;
            } else if (category.equals("pw")) {
                return 14;
            } else if (category.equals("tm")) {
                return 17;
            } else if (category.equals("db")) {
                return 18;
            } else if (category.equals("ld")) {
                return 20;
            } else if (category.equals("zi")) {
                return 21;
            } else if (category.equals("vpt")) {
                return 24;
            } else if (category.equals("phb")) {
                return 26;
            } else if (category.equals("kb")) {
                return 30;
            } else if (category.equals("qy")) {
                return 40;
            }  else if (category.equals("zs")) {
                return 41;
            }
        }

        // An unknown category falls back to 22, as an unknown type does.
        return result;
    }
}
