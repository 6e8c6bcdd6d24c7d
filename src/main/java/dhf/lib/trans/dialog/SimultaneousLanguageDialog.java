package dhf.lib.trans.dialog;

/**
 * Language pair of simultaneous interpretation: the translation page of
 * SelectTranslateLanguageDialog alone, since interpreting always has a source and a target.
 */
public class SimultaneousLanguageDialog extends SelectTranslateLanguageDialog {

    public SimultaneousLanguageDialog(int recordType) {
        super(recordType, true);
    }
}
