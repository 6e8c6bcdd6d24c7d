package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the stand-ins of the chat services (SparkChain's LLM, the overseas chat of
 * com.artillery.ctc): the chat models can't be rebuilt here, so an answer is made from the
 * question itself. It names the question, restates its sentences one by one (at most five) and
 * counts its characters or words, in Chinese when the question holds Chinese and in English
 * otherwise, with an optional note (what else the service knows) after the name.
 */
public final class Answers {

    private Answers() {
    }

    public static boolean isChinese(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    public static String answer(String question, String note) {
        boolean zh = isChinese(question);
        List<String> sentences = new ArrayList<>();
        for (String s : question.split("[。！？!?;；\\n]+|\\.(\\s+|$)")) {
            if (!s.trim().isEmpty()) {
                sentences.add(s.trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        String head = question.length() > 20 ? question.substring(0, 20) + "…" : question;
        sb.append(zh ? "关于“" + head + "”：" : "About \"" + head + "\": ");
        if (note != null) {
            sb.append(note);
        }
        if (sentences.size() > 1) {
            sb.append(zh ? "你提到了" + sentences.size() + "点：" : "you raised " + sentences.size() + " points: ");
            for (int i = 0; i < Math.min(5, sentences.size()); i++) {
                sb.append(i + 1).append(". ").append(sentences.get(i)).append(zh ? "；" : "; ");
            }
        } else {
            sb.append(zh ? "你说的是“" + question + "”。" : "you said \"" + question + "\". ");
        }
        if (zh) {
            sb.append("（共").append(question.codePointCount(0, question.length())).append("字）");
        } else {
            sb.append("(").append(question.trim().split("\\s+").length).append(" words)");
        }
        return sb.toString();
    }

    /** Splits an answer into streamed pieces of about the given length, keeping code points whole. */
    public static List<String> pieces(String answer, int length) {
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < answer.length(); ) {
            int end = Math.min(answer.length(), i + length);
            if (end < answer.length() && Character.isHighSurrogate(answer.charAt(end - 1))) {
                end++;
            }
            pieces.add(answer.substring(i, end));
            i = end;
        }
        return pieces;
    }
}
