/*
 * Forwards a UMP consent form dismissal and its FormError to AdUtil: kind 0 goes to the
 * privacy-options handler, any other kind to the GDPR handler.
 */
package com.library.ad;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

  public final int kind;
  public ConsentFormDismissListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onConsentFormDismissed(FormError formError) {
    switch (this.kind) {
      case 0: {
        AdUtil.onPrivacyOptionsFormResult(formError);
        break;
      }
      // Negative and all nonzero kinds land here.
      default: {
        AdUtil.onGdprFormResult(formError);
        break;
      }
    }
  }
}
