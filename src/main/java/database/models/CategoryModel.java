/*
 * Holds one category row: its id, the id of the language it belongs to, its display name and an
 * integer named img_ontop. CategoryActivity lists these and passes cat_id and cat_name on when one
 * is tapped.
 */
package database.models;

public class CategoryModel
{
    private int cat_id;
    private int lang_id;
    private String cat_name;
    /**
     * Plain integer; the constructor and setter store it without checking its range.
     */
    private int img_ontop;

    public CategoryModel(int cat_id, int lang_id, String cat_name, int img_ontop) {
        this.cat_id = cat_id;
        this.lang_id = lang_id;
        this.cat_name = cat_name;
        this.img_ontop = img_ontop;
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

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getImg_ontop() {
        return img_ontop;
    }

    public void setImg_ontop(int img_ontop) {
        this.img_ontop = img_ontop;
    }
}
