package dhf.lib.trans.activity;

import java.util.List;

import dhf.lib.base.base.Injection;
import dhf.lib.base.bean.RecordState;
import dhf.lib.base.bean.TransLanguagesBean;
import dhf.lib.base.utils.CacheUtil;
import dhf.lib.base.utils.LiveDataBus;
import dhf.lib.trans.help.TranslateHelp;

/** What the recording screens leave behind (language choices per type, the recognizer's live data, the last record state), kept and put back around a test. */
final class RecordPageState {
    private final String[][] languages = new String[7][];
    private final List<TransLanguagesBean> loaded = Injection.provideMyRepository().transLanguagesMLD.getValue();
    private final String[] cachedLanguages = {CacheUtil.getTransLanguagesBean(true), CacheUtil.getTransLanguagesBean(false)};

    RecordPageState() {
        for (int type = 1; type <= 6; type++) {
            languages[type] = new String[]{CacheUtil.getTranslateId(type), CacheUtil.getTranslateCode(type), CacheUtil.getranslate(type)};
        }
        // no stale stop or language list from other tests reaches the screens
        LiveDataBus.get("RecordState").post(new RecordState().setState(2));
        Injection.provideMyRepository().transLanguagesMLD.setValue(null);
        CacheUtil.putTransLanguagesBean(true, "");
        CacheUtil.putTransLanguagesBean(false, "");
    }

    void restore() {
        for (int type = 1; type <= 6; type++) {
            CacheUtil.setTranslateId(languages[type][0], type);
            CacheUtil.setTranslateCode(languages[type][1], type);
            CacheUtil.setTranslate(languages[type][2], type);
        }
        LiveDataBus.get("RecordState").post(new RecordState().setState(2));
        Injection.provideMyRepository().transLanguagesMLD.setValue(loaded);
        CacheUtil.putTransLanguagesBean(true, cachedLanguages[0]);
        CacheUtil.putTransLanguagesBean(false, cachedLanguages[1]);
        TranslateHelp.sentenceResultMLD.setValue(null);
    }
}
