/*
 * Holds one image row keyed by img_id and tied to a category and a language. Its path also serves
 * as the lookup key for the image cache. ImagesActivity and ShareActionActivity each load a list
 * of these for one language and category pair.
 */
package database.models;

public class ImageModel
{
    private int img_id;
    private int cat_id;
    private int lang_id;
    /**
     * Passed as the key to the disc cache lookup in ShareActionActivity before an image is shared.
     */
    private String img_path;
    private int download;

    public ImageModel(int img_id, int cat_id, int lang_id, String img_path, int download) {
        this.img_id = img_id;
        this.cat_id = cat_id;
        this.lang_id = lang_id;
        this.img_path = img_path;
        this.download = download;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getLang_id() {
        return lang_id;
    }

    public void setLang_id(int lang_id) {
        this.lang_id = lang_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }
}
