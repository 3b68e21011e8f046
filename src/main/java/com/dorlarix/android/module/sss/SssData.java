/*
 * One question and its answer, filled by Gson from a response item.
 */
package com.dorlarix.android.module.sss;

public class SssData {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
