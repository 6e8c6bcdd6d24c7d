/*
 * Maps this module's layout resources and view tags to their binding classes, so the data binding
 * library can turn an inflated root view into a binding object. A static SparseIntArray turns each
 * R.layout id into a local constant from 1 to 47. The single-view getDataBinder switches on that
 * constant, checks that the root view's tag names the same layout with the suffix _0, and builds
 * the matching BindingImpl. getLayoutId goes the other way, from tag string to R.layout id,
 * through a HashMap. convertBrIdToString turns a numeric binding-variable id into its name, and
 * collectDependencies lists seven further mappers from other libraries. All tables are static,
 * filled once during class initialization, and only read afterwards in this file.
 */
package dhf.lib.trans;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dhf.lib.trans.databinding.ActivitySimultaneousInterpretationBindingImpl;
import dhf.lib.trans.databinding.DialogChooseTranslateBindingImpl;
import dhf.lib.trans.databinding.DialogEditSingleLineContentBindingImpl;
import dhf.lib.trans.databinding.DialogMusicMakeCustomBindingImpl;
import dhf.lib.trans.databinding.DialogMusicMakeOneWordsBindingImpl;
import dhf.lib.trans.databinding.DialogRecordQuikClickBindingImpl;
import dhf.lib.trans.databinding.DialogSimultaneousInterpretationPublicizeBindingImpl;
import dhf.lib.trans.databinding.DialogTransSelectSpeakingBindingImpl;
import dhf.lib.trans.databinding.DialogVipActivateBindingImpl;
import dhf.lib.trans.databinding.FragmentAiAssistantBindingImpl;
import dhf.lib.trans.databinding.FragmentAiCheckSpeakBindingImpl;
import dhf.lib.trans.databinding.FragmentAiDialogueBindingImpl;
import dhf.lib.trans.databinding.FragmentAiDiscoverBindingImpl;
import dhf.lib.trans.databinding.FragmentAiMusicBindingImpl;
import dhf.lib.trans.databinding.FragmentAiMusicMakeBindingImpl;
import dhf.lib.trans.databinding.FragmentAiMusicMineBindingImpl;
import dhf.lib.trans.databinding.FragmentAiMusicPlayBindingImpl;
import dhf.lib.trans.databinding.FragmentAiSpeakVoiceBindingImpl;
import dhf.lib.trans.databinding.FragmentEarphoneRecordBindingImpl;
import dhf.lib.trans.databinding.FragmentEditContentBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordCallProcessBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordGroupListBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordNotesBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordProcessBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordResultBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordResultCallBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordResultSearchBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordResultSimultBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordSimnewBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordTranslateBindingImpl;
import dhf.lib.trans.databinding.FragmentRecordVoiceProcessBindingImpl;
import dhf.lib.trans.databinding.FragmentTabAiTransBindingImpl;
import dhf.lib.trans.databinding.ItemFullDelSoundRecordingBindingImpl;
import dhf.lib.trans.databinding.LayoutAiSpeakerBindingImpl;
import dhf.lib.trans.databinding.LayoutSearchBindingImpl;
import dhf.lib.trans.databinding.LayoutStoreBindingImpl;
import dhf.lib.trans.databinding.LayoutTransitionImportanceBindingImpl;
import dhf.lib.trans.databinding.PopupWindowTextListBindingImpl;
import dhf.lib.trans.databinding.RacdingChooseHomeBindingImpl;
import dhf.lib.trans.databinding.RecordGroupViewpageBindingImpl;
import dhf.lib.trans.databinding.SidebarAiAssistantBindingImpl;
import dhf.lib.trans.databinding.TopbarAiAssistantBindingImpl;
import dhf.lib.trans.databinding.TopbarAiRoleBindingImpl;
import dhf.lib.trans.databinding.ViewAiAssistantMenuBindingImpl;
import dhf.lib.trans.databinding.ViewAiChatBindingImpl;
import dhf.lib.trans.databinding.ViewBilingualTranslationBindingImpl;
import dhf.lib.trans.databinding.ViewIosToastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance gives the same answers. Adding a layout
 * means keeping four places in step: a LAYOUT_ constant, its entry in INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in the single-view getDataBinder switch, and its tag in InnerLayoutIdLookup, plus the
 * import of its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run densely from 1 to 47. They must stay positive because SparseIntArray.get
     * returns 0 for a missing key, and getDataBinder reads 0 as a layout this mapper does not
     * handle. The constants are private, so renumbering them only requires the lookup table and
     * the switch in this file to agree.
     */
    private static final int LAYOUT_ACTIVITYSIMULTANEOUSINTERPRETATION = 1;

    private static final int LAYOUT_DIALOGCHOOSETRANSLATE = 2;

    private static final int LAYOUT_DIALOGEDITSINGLELINECONTENT = 3;

    private static final int LAYOUT_DIALOGMUSICMAKECUSTOM = 4;

    private static final int LAYOUT_DIALOGMUSICMAKEONEWORDS = 5;

    private static final int LAYOUT_DIALOGRECORDQUIKCLICK = 6;

    private static final int LAYOUT_DIALOGSIMULTANEOUSINTERPRETATIONPUBLICIZE = 7;

    private static final int LAYOUT_DIALOGTRANSSELECTSPEAKING = 8;

    private static final int LAYOUT_DIALOGVIPACTIVATE = 9;

    /**
     * The numbering follows the alphabetical order of the resource names. Keeping that order means
     * a name inserted in the middle renumbers every later constant, while appending 48 leaves the
     * existing ones untouched.
     */
    private static final int LAYOUT_FRAGMENTAIASSISTANT = 10;

    private static final int LAYOUT_FRAGMENTAICHECKSPEAK = 11;

    private static final int LAYOUT_FRAGMENTAIDIALOGUE = 12;

    private static final int LAYOUT_FRAGMENTAIDISCOVER = 13;

    private static final int LAYOUT_FRAGMENTAIMUSIC = 14;

    private static final int LAYOUT_FRAGMENTAIMUSICMAKE = 15;

    private static final int LAYOUT_FRAGMENTAIMUSICMINE = 16;

    private static final int LAYOUT_FRAGMENTAIMUSICPLAY = 17;

    private static final int LAYOUT_FRAGMENTAISPEAKVOICE = 18;

    private static final int LAYOUT_FRAGMENTEARPHONERECORD = 19;

    private static final int LAYOUT_FRAGMENTEDITCONTENT = 20;

    private static final int LAYOUT_FRAGMENTRECORDCALLPROCESS = 21;

    private static final int LAYOUT_FRAGMENTRECORDGROUPLIST = 22;

    private static final int LAYOUT_FRAGMENTRECORDNOTES = 23;

    private static final int LAYOUT_FRAGMENTRECORDPROCESS = 24;

    private static final int LAYOUT_FRAGMENTRECORDRESULT = 25;

    private static final int LAYOUT_FRAGMENTRECORDRESULTCALL = 26;

    private static final int LAYOUT_FRAGMENTRECORDRESULTSEARCH = 27;

    private static final int LAYOUT_FRAGMENTRECORDRESULTSIMULT = 28;

    private static final int LAYOUT_FRAGMENTRECORDSIMNEW = 29;

    private static final int LAYOUT_FRAGMENTRECORDTRANSLATE = 30;

    private static final int LAYOUT_FRAGMENTRECORDVOICEPROCESS = 31;

    private static final int LAYOUT_FRAGMENTTABAITRANS = 32;

    private static final int LAYOUT_ITEMFULLDELSOUNDRECORDING = 33;

    private static final int LAYOUT_LAYOUTAISPEAKER = 34;

    private static final int LAYOUT_LAYOUTSEARCH = 35;

    private static final int LAYOUT_LAYOUTSTORE = 36;

    private static final int LAYOUT_LAYOUTTRANSITIONIMPORTANCE = 37;

    private static final int LAYOUT_POPUPWINDOWTEXTLIST = 38;

    private static final int LAYOUT_RACDINGCHOOSEHOME = 39;

    private static final int LAYOUT_RECORDGROUPVIEWPAGE = 40;

    private static final int LAYOUT_SIDEBARAIASSISTANT = 41;

    private static final int LAYOUT_TOPBARAIASSISTANT = 42;

    private static final int LAYOUT_TOPBARAIROLE = 43;

    private static final int LAYOUT_VIEWAIASSISTANTMENU = 44;

    private static final int LAYOUT_VIEWAICHAT = 45;

    private static final int LAYOUT_VIEWBILINGUALTRANSLATION = 46;

    /**
     * 47 is the highest local id and also the entry count used to size INTERNAL_LAYOUT_ID_LOOKUP
     * and the tag map below. Those sizes are only initial capacities, not limits.
     */
    private static final int LAYOUT_VIEWIOSTOAST = 47;

    /**
     * Keyed by the R.layout resource id and valued by the local constant. A sparse array suits
     * keys that are few and far apart, and a key that was never put reads back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

    static {
        // Runs once when the class is initialized, before any getDataBinder call can read the
        // table. Each resource id and each local value appears exactly once, so no put overwrites
        // another.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simultaneous_interpretation, LAYOUT_ACTIVITYSIMULTANEOUSINTERPRETATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_translate, LAYOUT_DIALOGCHOOSETRANSLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_single_line_content, LAYOUT_DIALOGEDITSINGLELINECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_make_custom, LAYOUT_DIALOGMUSICMAKECUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_music_make_one_words, LAYOUT_DIALOGMUSICMAKEONEWORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_quik_click, LAYOUT_DIALOGRECORDQUIKCLICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simultaneous_interpretation_publicize, LAYOUT_DIALOGSIMULTANEOUSINTERPRETATIONPUBLICIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trans_select_speaking, LAYOUT_DIALOGTRANSSELECTSPEAKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_activate, LAYOUT_DIALOGVIPACTIVATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_assistant, LAYOUT_FRAGMENTAIASSISTANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_check_speak, LAYOUT_FRAGMENTAICHECKSPEAK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_dialogue, LAYOUT_FRAGMENTAIDIALOGUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_discover, LAYOUT_FRAGMENTAIDISCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_music, LAYOUT_FRAGMENTAIMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_music_make, LAYOUT_FRAGMENTAIMUSICMAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_music_mine, LAYOUT_FRAGMENTAIMUSICMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_music_play, LAYOUT_FRAGMENTAIMUSICPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_speak_voice, LAYOUT_FRAGMENTAISPEAKVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earphone_record, LAYOUT_FRAGMENTEARPHONERECORD);
        // The puts do not depend on their order. They are listed alphabetically by resource name
        // to line up with the constant numbering above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_content, LAYOUT_FRAGMENTEDITCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_call_process, LAYOUT_FRAGMENTRECORDCALLPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_group_list, LAYOUT_FRAGMENTRECORDGROUPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_notes, LAYOUT_FRAGMENTRECORDNOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_process, LAYOUT_FRAGMENTRECORDPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_result, LAYOUT_FRAGMENTRECORDRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_result_call, LAYOUT_FRAGMENTRECORDRESULTCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_result_search, LAYOUT_FRAGMENTRECORDRESULTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_result_simult, LAYOUT_FRAGMENTRECORDRESULTSIMULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_simnew, LAYOUT_FRAGMENTRECORDSIMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_translate, LAYOUT_FRAGMENTRECORDTRANSLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_voice_process, LAYOUT_FRAGMENTRECORDVOICEPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_ai_trans, LAYOUT_FRAGMENTTABAITRANS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_del_sound_recording, LAYOUT_ITEMFULLDELSOUNDRECORDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_speaker, LAYOUT_LAYOUTAISPEAKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_store, LAYOUT_LAYOUTSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transition_importance, LAYOUT_LAYOUTTRANSITIONIMPORTANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_text_list, LAYOUT_POPUPWINDOWTEXTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.racding_choose_home, LAYOUT_RACDINGCHOOSEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_group_viewpage, LAYOUT_RECORDGROUPVIEWPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sidebar_ai_assistant, LAYOUT_SIDEBARAIASSISTANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topbar_ai_assistant, LAYOUT_TOPBARAIASSISTANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topbar_ai_role, LAYOUT_TOPBARAIROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ai_assistant_menu, LAYOUT_VIEWAIASSISTANTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ai_chat, LAYOUT_VIEWAICHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bilingual_translation, LAYOUT_VIEWBILINGUALTRANSLATION);
        // If an R.layout id were registered twice, SparseIntArray.put would keep only the last
        // value. If one were left out, its layout would reach the null return in getDataBinder
        // instead of getting a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ios_toast, LAYOUT_VIEWIOSTOAST);
    }

    /**
     * Builds the binding for a single inflated root view. It translates layoutId to a local id,
     * returns null for any id not in the table, demands a non-null tag on the root, then confirms
     * the tag names the same layout before constructing its BindingImpl. The layout id alone picks
     * the case and the tag only confirms it, so a view inflated from a different layout fails with
     * an exception instead of being bound with the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.view_ai_chat yields 45, while an id not put into the table, such
        // as a layout from another module, yields 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means this mapper does not own the layout. The method then skips every check,
        // including the tag check, and returns null at the end.
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known to be owned here. view must be
            // non-null by this point, since calling getTag on null throws NullPointerException.
            final Object tag = view.getTag();
            // A root with no tag cannot be matched against the expected layout name, so an owned
            // layout with an untagged root is a hard error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case here, so each path
            // through the switch either returns a binding or throws. There is no default, and a
            // local id with no case would fall through to the null return below.
            switch(localizedLayoutId) {
                // Each case follows one pattern. It compares the tag with "layout/" plus the
                // resource name plus "_0", returns a new binding on a match, and otherwise throws
                // with the received tag in the message.
                case  LAYOUT_ACTIVITYSIMULTANEOUSINTERPRETATION: {
                    // equals is called on the literal, so a tag of any type is accepted and
                    // compared. A non-String tag, such as an Integer, is never equal and lands in
                    // the throw.
                    if ("layout/activity_simultaneous_interpretation_0".equals(tag)) {
                        return new ActivitySimultaneousInterpretationBindingImpl(component, view);
                    }
                    // Reached when the tag is non-null but different, for instance
                    // "layout/dialog_choose_translate_0" on a view passed with the activity layout
                    // id. The message carries the actual tag, which shows which layout the view
                    // really came from.
                    throw new IllegalArgumentException("The tag for activity_simultaneous_interpretation is invalid. Received: " + tag);
                }
                // Trace: R.layout.dialog_choose_translate gives local id 2, the root tag must read
                // "layout/dialog_choose_translate_0", and the result is a new
                // DialogChooseTranslateBindingImpl.
                case  LAYOUT_DIALOGCHOOSETRANSLATE: {
                    if ("layout/dialog_choose_translate_0".equals(tag)) {
                        // The component argument goes to the binding's constructor unchanged. This
                        // method never reads it, so a null component is passed along as given.
                        return new DialogChooseTranslateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_choose_translate is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGEDITSINGLELINECONTENT: {
                    if ("layout/dialog_edit_single_line_content_0".equals(tag)) {
                        return new DialogEditSingleLineContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_single_line_content is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMUSICMAKECUSTOM: {
                    if ("layout/dialog_music_make_custom_0".equals(tag)) {
                        return new DialogMusicMakeCustomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_make_custom is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMUSICMAKEONEWORDS: {
                    if ("layout/dialog_music_make_one_words_0".equals(tag)) {
                        return new DialogMusicMakeOneWordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_make_one_words is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGRECORDQUIKCLICK: {
                    if ("layout/dialog_record_quik_click_0".equals(tag)) {
                        return new DialogRecordQuikClickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_record_quik_click is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSIMULTANEOUSINTERPRETATIONPUBLICIZE: {
                    if ("layout/dialog_simultaneous_interpretation_publicize_0".equals(tag)) {
                        return new DialogSimultaneousInterpretationPublicizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_simultaneous_interpretation_publicize is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTRANSSELECTSPEAKING: {
                    if ("layout/dialog_trans_select_speaking_0".equals(tag)) {
                        return new DialogTransSelectSpeakingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_trans_select_speaking is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVIPACTIVATE: {
                    if ("layout/dialog_vip_activate_0".equals(tag)) {
                        return new DialogVipActivateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vip_activate is invalid. Received: " + tag);
                }
                // Cases 10 through 32 handle the fragment_ layouts. Like the dialog cases, each
                // builds a fresh binding object per call, so two calls with the same view return
                // two distinct instances.
                case  LAYOUT_FRAGMENTAIASSISTANT: {
                    if ("layout/fragment_ai_assistant_0".equals(tag)) {
                        return new FragmentAiAssistantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_assistant is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAICHECKSPEAK: {
                    if ("layout/fragment_ai_check_speak_0".equals(tag)) {
                        return new FragmentAiCheckSpeakBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_check_speak is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIDIALOGUE: {
                    if ("layout/fragment_ai_dialogue_0".equals(tag)) {
                        return new FragmentAiDialogueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_dialogue is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIDISCOVER: {
                    if ("layout/fragment_ai_discover_0".equals(tag)) {
                        return new FragmentAiDiscoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_discover is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIMUSIC: {
                    if ("layout/fragment_ai_music_0".equals(tag)) {
                        return new FragmentAiMusicBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_music is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIMUSICMAKE: {
                    if ("layout/fragment_ai_music_make_0".equals(tag)) {
                        return new FragmentAiMusicMakeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_music_make is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIMUSICMINE: {
                    if ("layout/fragment_ai_music_mine_0".equals(tag)) {
                        return new FragmentAiMusicMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_music_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIMUSICPLAY: {
                    if ("layout/fragment_ai_music_play_0".equals(tag)) {
                        return new FragmentAiMusicPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_music_play is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAISPEAKVOICE: {
                    if ("layout/fragment_ai_speak_voice_0".equals(tag)) {
                        return new FragmentAiSpeakVoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_speak_voice is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEARPHONERECORD: {
                    if ("layout/fragment_earphone_record_0".equals(tag)) {
                        return new FragmentEarphoneRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_earphone_record is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITCONTENT: {
                    if ("layout/fragment_edit_content_0".equals(tag)) {
                        return new FragmentEditContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_content is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDCALLPROCESS: {
                    if ("layout/fragment_record_call_process_0".equals(tag)) {
                        return new FragmentRecordCallProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_call_process is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDGROUPLIST: {
                    if ("layout/fragment_record_group_list_0".equals(tag)) {
                        return new FragmentRecordGroupListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_group_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDNOTES: {
                    if ("layout/fragment_record_notes_0".equals(tag)) {
                        return new FragmentRecordNotesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_notes is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDPROCESS: {
                    if ("layout/fragment_record_process_0".equals(tag)) {
                        return new FragmentRecordProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_process is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDRESULT: {
                    if ("layout/fragment_record_result_0".equals(tag)) {
                        return new FragmentRecordResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDRESULTCALL: {
                    if ("layout/fragment_record_result_call_0".equals(tag)) {
                        return new FragmentRecordResultCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_result_call is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDRESULTSEARCH: {
                    if ("layout/fragment_record_result_search_0".equals(tag)) {
                        return new FragmentRecordResultSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_result_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDRESULTSIMULT: {
                    if ("layout/fragment_record_result_simult_0".equals(tag)) {
                        return new FragmentRecordResultSimultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_result_simult is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDSIMNEW: {
                    if ("layout/fragment_record_simnew_0".equals(tag)) {
                        return new FragmentRecordSimnewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_simnew is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDTRANSLATE: {
                    if ("layout/fragment_record_translate_0".equals(tag)) {
                        return new FragmentRecordTranslateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_translate is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRECORDVOICEPROCESS: {
                    if ("layout/fragment_record_voice_process_0".equals(tag)) {
                        return new FragmentRecordVoiceProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_voice_process is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTABAITRANS: {
                    if ("layout/fragment_tab_ai_trans_0".equals(tag)) {
                        return new FragmentTabAiTransBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tab_ai_trans is invalid. Received: " + tag);
                }
                // The tag strings in these cases duplicate the keys of InnerLayoutIdLookup.
                // Editing one without the other makes getLayoutId and this check disagree about
                // the same layout.
                case  LAYOUT_ITEMFULLDELSOUNDRECORDING: {
                    if ("layout/item_full_del_sound_recording_0".equals(tag)) {
                        return new ItemFullDelSoundRecordingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_full_del_sound_recording is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAISPEAKER: {
                    if ("layout/layout_ai_speaker_0".equals(tag)) {
                        return new LayoutAiSpeakerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ai_speaker is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCH: {
                    if ("layout/layout_search_0".equals(tag)) {
                        return new LayoutSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSTORE: {
                    if ("layout/layout_store_0".equals(tag)) {
                        return new LayoutStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_store is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTRANSITIONIMPORTANCE: {
                    if ("layout/layout_transition_importance_0".equals(tag)) {
                        return new LayoutTransitionImportanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_transition_importance is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUPWINDOWTEXTLIST: {
                    if ("layout/popup_window_text_list_0".equals(tag)) {
                        return new PopupWindowTextListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_window_text_list is invalid. Received: " + tag);
                }
                case  LAYOUT_RACDINGCHOOSEHOME: {
                    if ("layout/racding_choose_home_0".equals(tag)) {
                        return new RacdingChooseHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for racding_choose_home is invalid. Received: " + tag);
                }
                case  LAYOUT_RECORDGROUPVIEWPAGE: {
                    if ("layout/record_group_viewpage_0".equals(tag)) {
                        return new RecordGroupViewpageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for record_group_viewpage is invalid. Received: " + tag);
                }
                case  LAYOUT_SIDEBARAIASSISTANT: {
                    if ("layout/sidebar_ai_assistant_0".equals(tag)) {
                        return new SidebarAiAssistantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sidebar_ai_assistant is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPBARAIASSISTANT: {
                    if ("layout/topbar_ai_assistant_0".equals(tag)) {
                        return new TopbarAiAssistantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for topbar_ai_assistant is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPBARAIROLE: {
                    if ("layout/topbar_ai_role_0".equals(tag)) {
                        return new TopbarAiRoleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for topbar_ai_role is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWAIASSISTANTMENU: {
                    if ("layout/view_ai_assistant_menu_0".equals(tag)) {
                        return new ViewAiAssistantMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_ai_assistant_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWAICHAT: {
                    if ("layout/view_ai_chat_0".equals(tag)) {
                        return new ViewAiChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_ai_chat is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBILINGUALTRANSLATION: {
                    if ("layout/view_bilingual_translation_0".equals(tag)) {
                        return new ViewBilingualTranslationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bilingual_translation is invalid. Received: " + tag);
                }
                // This is the last case, local id 47. A layout appended after it needs its own
                // case here; otherwise its id would pass the greater-than-zero test and then fall
                // out of the switch to return null.
                case  LAYOUT_VIEWIOSTOAST: {
                    if ("layout/view_ios_toast_0".equals(tag)) {
                        return new ViewIosToastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_ios_toast is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in the table (local id 0) or a local id has no case.
        // Null means this mapper produced no binding.
        return null;
    }

    /**
     * Variant for a layout whose inflation gave several root views. In this class it never builds
     * a binding: every path ends in null or an exception.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gets null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view method. Only the first view's tag is inspected, and
        // only when the layout belongs to this mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                // An owned layout whose first root has no tag throws here. When a tag is present,
                // control continues to the null return, since no case here builds a binding from
                // several roots.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its R.layout id, using the same tag strings the
     * single-view getDataBinder checks. It returns 0 for a null tag or any tag not in the map, so
     * 0 is the unknown answer for callers.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null skips any touch of InnerLayoutIdLookup. Its static map is
        // therefore not built just to answer a null tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/layout_store_0" gives R.layout.layout_store, while
        // "layout/layout_store_1" or "layout_store" gives null here and 0 from the method.
        // Matching is exact and case-sensitive.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null test, which avoids a NullPointerException on a
        // miss.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding-variable id into its name through InnerBrLookup. Ids 0 to 66 are
     * known; any other value, including a negative one, returns null because SparseArray.get
     * yields null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Example: 21 maps to "isPlaying" and 0 to "_all". The first call loads InnerBrLookup and
        // fills its 67 entries.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of seven other modules and libraries so their layouts can be resolved
     * alongside this module's. Each call builds a new list with new mapper instances, in the order
     * of the add calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 equals the number of add calls below, so the backing array never grows.
        // Adding a dependency needs only one more add.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        // Fully qualified names are required because all of these classes share the simple name
        // DataBinderMapperImpl with this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new dhf.lib.base.DataBinderMapperImpl());
        result.add(new dhf.lib.kt.DataBinderMapperImpl());
        // Three entries come from one library: its base package, and its recyclerview and
        // viewpager2 packages.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the variable-name table. As a nested static class, the JVM initializes it only on the
     * first access to sKeys, so the table is not built until convertBrIdToString is first called.
     */
    private static class InnerBrLookup {
        /**
         * Sized 67 to match the entries put below, ids 0 through 66 with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(67);

        static {
            // Id 0 is the entry named _all. The names from id 1 onward are in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "aiAssistantViewModel");
            sKeys.put(2, "aiMusicViewModel");
            sKeys.put(3, "canChange");
            sKeys.put(4, "changeListeningHint");
            sKeys.put(5, "devicesType");
            sKeys.put(6, "earphoneRecordViewModel");
            sKeys.put(7, "enableClick");
            sKeys.put(8, "hadAllPermission");
            sKeys.put(9, "info");
            sKeys.put(10, "isAiChat");
            sKeys.put(11, "isConnectTransEarLeftText");
            sKeys.put(12, "isConnectTransEarRightText");
            sKeys.put(13, "isDefault");
            sKeys.put(14, "isEmptyMusic");
            sKeys.put(15, "isFlip");
            sKeys.put(16, "isHot");
            sKeys.put(17, "isHuaWei");
            sKeys.put(18, "isInputText");
            sKeys.put(19, "isInternation");
            sKeys.put(20, "isListening");
            sKeys.put(21, "isPlaying");
            sKeys.put(22, "isPulling");
            sKeys.put(23, "isRecording");
            sKeys.put(24, "isSelectAiMusic");
            sKeys.put(25, "isSelectDevice");
            sKeys.put(26, "isShowLeftArea");
            sKeys.put(27, "isShowOneKey");
            sKeys.put(28, "isShowRightArea");
            sKeys.put(29, "isTrans");
            sKeys.put(30, "isUnfold");
            sKeys.put(31, "leftSelect");
            sKeys.put(32, "leftText");
            sKeys.put(33, "leftTextDec");
            sKeys.put(34, "listeningMoveHint");
            sKeys.put(35, "listeningText");
            sKeys.put(36, "musicString");
            sKeys.put(37, "noiseString");
            sKeys.put(38, "permissionViewModel");
            sKeys.put(39, "recordResultViewModel");
            sKeys.put(40, "rightSelect");
            sKeys.put(41, "rightText");
            sKeys.put(42, "rightTextDec");
            sKeys.put(43, "scrollFinish");
            sKeys.put(44, "selectContent");
            sKeys.put(45, "selectItem");
            sKeys.put(46, "selectType");
            sKeys.put(47, "showArea");
            sKeys.put(48, "showBack");
            sKeys.put(49, "showCall");
            sKeys.put(50, "showCheck");
            sKeys.put(51, "showDouble");
            sKeys.put(52, "showListeningHint");
            sKeys.put(53, "showListeningText");
            sKeys.put(54, "showSearch");
            sKeys.put(55, "showSendBtn");
            sKeys.put(56, "showSetting");
            sKeys.put(57, "showStoreEar");
            sKeys.put(58, "showToTop");
            sKeys.put(59, "showTrans");
            sKeys.put(60, "showWarnText");
            sKeys.put(61, "soundRecord");
            sKeys.put(62, "speaker");
            sKeys.put(63, "textLength");
            sKeys.put(64, "tips");
            sKeys.put(65, "title");
            // This is the last entry, id 66, so convertBrIdToString(67) returns null.
            sKeys.put(66, "useCountStr");
        }
    }

    /**
     * Holds the tag-to-layout map used by getLayoutId. Like InnerBrLookup, it is filled on first
     * access, not when DataBinderMapperImpl itself is loaded.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Initial capacity 47, one slot per layout below. It is a starting size, not a limit.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

        static {
            // Each key is the tag string the single-view getDataBinder compares against, paired
            // with the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses. Tag to layout here and
            // layout to local id there meet at the same resource.
            sKeys.put("layout/activity_simultaneous_interpretation_0", R.layout.activity_simultaneous_interpretation);
            sKeys.put("layout/dialog_choose_translate_0", R.layout.dialog_choose_translate);
            sKeys.put("layout/dialog_edit_single_line_content_0", R.layout.dialog_edit_single_line_content);
            sKeys.put("layout/dialog_music_make_custom_0", R.layout.dialog_music_make_custom);
            sKeys.put("layout/dialog_music_make_one_words_0", R.layout.dialog_music_make_one_words);
            sKeys.put("layout/dialog_record_quik_click_0", R.layout.dialog_record_quik_click);
            sKeys.put("layout/dialog_simultaneous_interpretation_publicize_0", R.layout.dialog_simultaneous_interpretation_publicize);
            sKeys.put("layout/dialog_trans_select_speaking_0", R.layout.dialog_trans_select_speaking);
            sKeys.put("layout/dialog_vip_activate_0", R.layout.dialog_vip_activate);
            sKeys.put("layout/fragment_ai_assistant_0", R.layout.fragment_ai_assistant);
            sKeys.put("layout/fragment_ai_check_speak_0", R.layout.fragment_ai_check_speak);
            sKeys.put("layout/fragment_ai_dialogue_0", R.layout.fragment_ai_dialogue);
            sKeys.put("layout/fragment_ai_discover_0", R.layout.fragment_ai_discover);
            sKeys.put("layout/fragment_ai_music_0", R.layout.fragment_ai_music);
            sKeys.put("layout/fragment_ai_music_make_0", R.layout.fragment_ai_music_make);
            sKeys.put("layout/fragment_ai_music_mine_0", R.layout.fragment_ai_music_mine);
            sKeys.put("layout/fragment_ai_music_play_0", R.layout.fragment_ai_music_play);
            sKeys.put("layout/fragment_ai_speak_voice_0", R.layout.fragment_ai_speak_voice);
            sKeys.put("layout/fragment_earphone_record_0", R.layout.fragment_earphone_record);
            sKeys.put("layout/fragment_edit_content_0", R.layout.fragment_edit_content);
            sKeys.put("layout/fragment_record_call_process_0", R.layout.fragment_record_call_process);
            sKeys.put("layout/fragment_record_group_list_0", R.layout.fragment_record_group_list);
            sKeys.put("layout/fragment_record_notes_0", R.layout.fragment_record_notes);
            sKeys.put("layout/fragment_record_process_0", R.layout.fragment_record_process);
            sKeys.put("layout/fragment_record_result_0", R.layout.fragment_record_result);
            sKeys.put("layout/fragment_record_result_call_0", R.layout.fragment_record_result_call);
            sKeys.put("layout/fragment_record_result_search_0", R.layout.fragment_record_result_search);
            sKeys.put("layout/fragment_record_result_simult_0", R.layout.fragment_record_result_simult);
            sKeys.put("layout/fragment_record_simnew_0", R.layout.fragment_record_simnew);
            sKeys.put("layout/fragment_record_translate_0", R.layout.fragment_record_translate);
            sKeys.put("layout/fragment_record_voice_process_0", R.layout.fragment_record_voice_process);
            sKeys.put("layout/fragment_tab_ai_trans_0", R.layout.fragment_tab_ai_trans);
            sKeys.put("layout/item_full_del_sound_recording_0", R.layout.item_full_del_sound_recording);
            sKeys.put("layout/layout_ai_speaker_0", R.layout.layout_ai_speaker);
            sKeys.put("layout/layout_search_0", R.layout.layout_search);
            sKeys.put("layout/layout_store_0", R.layout.layout_store);
            sKeys.put("layout/layout_transition_importance_0", R.layout.layout_transition_importance);
            sKeys.put("layout/popup_window_text_list_0", R.layout.popup_window_text_list);
            sKeys.put("layout/racding_choose_home_0", R.layout.racding_choose_home);
            sKeys.put("layout/record_group_viewpage_0", R.layout.record_group_viewpage);
            sKeys.put("layout/sidebar_ai_assistant_0", R.layout.sidebar_ai_assistant);
            sKeys.put("layout/topbar_ai_assistant_0", R.layout.topbar_ai_assistant);
            sKeys.put("layout/topbar_ai_role_0", R.layout.topbar_ai_role);
            sKeys.put("layout/view_ai_assistant_menu_0", R.layout.view_ai_assistant_menu);
            sKeys.put("layout/view_ai_chat_0", R.layout.view_ai_chat);
            sKeys.put("layout/view_bilingual_translation_0", R.layout.view_bilingual_translation);
            // There are 47 keys, all distinct, one per LAYOUT_ constant. A layout added to the
            // class needs its tag here too, or getLayoutId answers 0 for it while getDataBinder
            // still binds it.
            sKeys.put("layout/view_ios_toast_0", R.layout.view_ios_toast);
        }
    }
}
