/*
 * Timer listener for the comment board. When a positive progress value arrives while a callback is
 * set and a countdown is armed, it joins the trace into a comma-separated string and passes that
 * string and the scaled bitmap to the callback. It then clears the board.
 */
package com.galravo.module_signatureAndComment.view;

import com.galravo.base.helper.StTimerHelper;

class IndependentDevelopmentCommentBoardView$1 implements StTimerHelper.IStTimerListener {

    IndependentDevelopmentCommentBoardView boardView;

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        if (boardView.iCommentCallback != null && boardView.isCountdown && progress > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < boardView.traceIndex; i++) {
                if (i == 0) {
                    stringBuilder.append(boardView.mTrace[i]);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(boardView.mTrace[i]);
                }
            }
            boardView.iCommentCallback.onSuccess(boardView.getScaledBitmap(boardView.bitmap), stringBuilder.toString());
            boardView.reset();
            // Clearing the flag after the submission stops later progress ticks of the same run
            // from submitting again.
            boardView.isCountdown = false;
        }
    }

    @Override
    public void onCompletion() {
        boardView.isCountdown = false;
    }
}
