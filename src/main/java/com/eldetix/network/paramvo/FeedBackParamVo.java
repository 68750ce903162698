package com.eldetix.network.paramvo;

/**
 * Body of idea/insertIdea, sent by Gson. The feedback screen has two text boxes
 * (fjEditSuggestion, fjEditFeedback); each has its property here.
 */
public class FeedBackParamVo {

    private String suggestion;
    private String feedback;

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
