/*
 * Presenter with no members; the detail activity's setPresenter returns null.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackdetail;

public class FeedBackDetailPrenster implements FeedBackDetailContract.IPrenster {

}
