package com.galravo.module_base.util;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;

/**
 * The "已阅读" control under a document: a note and a button. A click disables the button (so a
 * reading is confirmed once) and tells the listener; resetIsReadyButton makes it clickable again
 * for the next document.
 */
public class AlreadyReadManager {
    private final TextView tvReadNote;
    private final Button btnRead;
    private OnReadClickListener onReadClickListener;

    public AlreadyReadManager(TextView tvReadNote, Button btnRead) {
        this.tvReadNote = tvReadNote;
        this.btnRead = btnRead;
        tvReadNote.setText(R.string.st_read_note);
        btnRead.setText(R.string.st_already_read);
        btnRead.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                btnRead.setEnabled(false);
                if (onReadClickListener != null) {
                    onReadClickListener.onReadClick();
                }
            }
        });
    }

    /**
     * Shows or hides note and button together (View.VISIBLE, INVISIBLE or GONE).
     */
    public void changeShowStatus(int visibility) {
        tvReadNote.setVisibility(visibility);
        btnRead.setVisibility(visibility);
    }

    public void resetIsReadyButton() {
        btnRead.setEnabled(true);
    }

    public void setReadBtnText(String text) {
        btnRead.setText(text);
    }

    public void setOnReadClickListener(OnReadClickListener listener) {
        this.onReadClickListener = listener;
    }

    public interface OnReadClickListener {
        void onReadClick();
    }
}
