/*
 * A string map whose Limit entry starts at "1", tied to its TranslateText.
 */
package dhf.lib.trans.douBao;

import java.util.HashMap;

class TranslateLimitMap extends HashMap<String, String> {

    final TranslateText owner;

    TranslateLimitMap(TranslateText owner) {
        this.owner = owner;
        this.put("Limit", "1");
    }
}
