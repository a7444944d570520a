/*
 * Presenter for the feedback screen with no members, implementing the empty contract.
 */
package com.common.commonproject.modules.qualityfeedback;

public class CustomerFeedBackPrenster implements CustomerFeedBackContract.IPrenster {
}
