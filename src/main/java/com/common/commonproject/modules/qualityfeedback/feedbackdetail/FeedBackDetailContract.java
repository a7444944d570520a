/*
 * Empty view and presenter interfaces for the feedback detail screen.
 */
package com.common.commonproject.modules.qualityfeedback.feedbackdetail;

public interface FeedBackDetailContract {


    interface IView {

    }


    interface IPrenster {

    }

}
