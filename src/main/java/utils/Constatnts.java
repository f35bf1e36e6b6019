package utils;

import android.os.Environment;

/**
 * The path below is built once, when the class loads, as external storage root +
 * /picturesms/images.
 */
public class Constatnts {
    public	static final String S_APP_DIR_NAME = "picturesms";
    public	static final String S_APP_SECURE_FOLDER = "images";

    /**
     * Path to find Login user Image
     */
    public static final String S_USER_LOGIN_IMAGE_PATH_temp = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+S_APP_DIR_NAME +"/"+S_APP_SECURE_FOLDER;

}
