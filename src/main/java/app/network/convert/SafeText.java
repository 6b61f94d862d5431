package app.network.convert;

import app.util2.ViewUtils;

public class SafeText {

    /**
     * Starts as "", so null or blank input leaves the text empty instead of null.
     */
    public String text = "";

    public SafeText(String text) {
        if (ViewUtils.isNotBlank(text)) {
            this.text = text;
        }
    }

    /**
     * Obtain the given text of this {@code SafeText}
     *
     * @return returns the text if present and not null; Otherwise an empty string is returned.
     */
    public String getText() {
        if (ViewUtils.isNotBlank(this.text)) {
            return this.text;
        }
        return "";
    }

}
