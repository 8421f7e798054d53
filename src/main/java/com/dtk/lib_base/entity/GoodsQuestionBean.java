package com.dtk.lib_base.entity;

/**
 * A buyer's question about a goods and its first answer.
 */
public class GoodsQuestionBean {
    private String question;
    /**
     * Only the first answer is carried, not all of them.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
