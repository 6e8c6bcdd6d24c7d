package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's LanguageIdentifier (com.google.mlkit:language-id, not served). It tells
 * the language of a text from its letters: the script most of them belong to names the language
 * (Han is Chinese, or Japanese when kana occur, Hangul Korean, Cyrillic Russian, and so on); a
 * text in Latin letters is the language whose common words it holds most. The answer is a BCP-47
 * code, or "und" when no letter or no known word decides it. Like ML Kit, it works on a
 * background thread and hands the code to the task's listeners on the main thread.
 */
public class LanguageIdentifier {
    private static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Map<String, Set<String>> COMMON_WORDS = new HashMap<>();

    static {
        words("en", "the be to of and a in that have i it for not on with he as you do at this but his by from they we say her she or an will my one all would there their what so up out if about who get which go me when make can like time no just him know take people into year your good some could them see other than then now look only come its over think also back after use two how our work first well way even new want because any these give day most us is are was were hello thanks please");
        words("fr", "le la les de des du un une et est en que qui dans pour pas sur au avec ce il elle nous vous ils sont mais ou je tu bonjour merci oui non très");
        words("de", "der die das und ist nicht ein eine zu den von mit sich des auf für im dem ich du er sie wir ihr sind aber auch wie hallo danke ja nein sehr");
        words("es", "el la los las de y que en un una es por con para no se su al lo como más pero sus le ya o este sí porque esta entre cuando muy hola gracias");
        words("it", "il lo la gli le di e che un una è per non in con su del della sono mi ti ci ma come anche ciao grazie molto questo");
        words("pt", "o a os as de e que em um uma é não para com por se do da dos das mais mas como ao ele ela você obrigado olá sim muito");
        words("nl", "de het een en van is dat niet op te zijn met voor ik je hij zij wij maar ook als er hallo dank ja nee");
        words("id", "yang dan di ke dari ini itu dengan untuk tidak ada saya kamu kami mereka akan bisa juga apa terima kasih");
    }

    private static void words(String lang, String list) {
        Set<String> set = new HashSet<>();
        for (String w : list.split(" ")) {
            set.add(w);
        }
        COMMON_WORDS.put(lang, set);
    }

    LanguageIdentifier() {
    }

    /** Holds no model or thread of its own: the executor is shared, so there is nothing to free. */
    public void close() {
    }

    public Task<String> identifyLanguage(String text) {
        return Tasks.call(EXECUTOR, () -> identify(text));
    }

    static String identify(String text) {
        if (text == null) {
            return UNDETERMINED_LANGUAGE_TAG;
        }
        Map<String, Integer> scripts = new HashMap<>();
        boolean kana = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                kana = true;
            }
            scripts.merge(languageOfScript(script), 1, Integer::sum);
        }
        String best = UNDETERMINED_LANGUAGE_TAG;
        int bestCount = 0;
        for (Map.Entry<String, Integer> e : scripts.entrySet()) {
            if (e.getValue() > bestCount) {
                best = e.getKey();
                bestCount = e.getValue();
            }
        }
        if ("zh".equals(best) && kana) {
            return "ja";
        }
        if ("latin".equals(best)) {
            return latinLanguage(text);
        }
        return best;
    }

    private static String languageOfScript(Character.UnicodeScript script) {
        switch (script) {
            case HAN: return "zh";
            case HIRAGANA:
            case KATAKANA: return "ja";
            case HANGUL: return "ko";
            case CYRILLIC: return "ru";
            case ARABIC: return "ar";
            case HEBREW: return "he";
            case GREEK: return "el";
            case THAI: return "th";
            case DEVANAGARI: return "hi";
            case BENGALI: return "bn";
            case TAMIL: return "ta";
            case GEORGIAN: return "ka";
            case ARMENIAN: return "hy";
            case KHMER: return "km";
            case LAO: return "lo";
            case MYANMAR: return "my";
            case LATIN: return "latin";
            default: return UNDETERMINED_LANGUAGE_TAG;
        }
    }

    /** Vietnamese by its own letters, else the language with the most common words in the text. */
    private static String latinLanguage(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.matches("(?s).*[ơưđạảấầẩẫậắằẳẵặẹẻẽếềểễệỉịọỏốồổỗộớờởỡợụủứừửữựỳỵỷỹ].*")) {
            return "vi";
        }
        String[] tokens = lower.split("[^\\p{L}']+");
        String best = UNDETERMINED_LANGUAGE_TAG;
        int bestHits = 0;
        for (Map.Entry<String, Set<String>> e : COMMON_WORDS.entrySet()) {
            int hits = 0;
            for (String t : tokens) {
                if (e.getValue().contains(t)) {
                    hits++;
                }
            }
            if (hits > bestHits) {
                best = e.getKey();
                bestHits = hits;
            }
        }
        return best;
    }
}
