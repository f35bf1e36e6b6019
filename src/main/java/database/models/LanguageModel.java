/*
 * Holds a language's id and name, set once by the constructor; only the name is read back.
 */
package database.models;

/**
 * Holder for one language row.
 */
public class LanguageModel
{
    private int lang_id;
    private String lang;

    public LanguageModel(int lang_id, String lang) {
        this.lang_id = lang_id;
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }
}
