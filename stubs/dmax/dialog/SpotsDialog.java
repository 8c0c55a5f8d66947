package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** SKELETON (signatures only): to be filled in. */
public class SpotsDialog {
    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).create();
        }
    }
}
