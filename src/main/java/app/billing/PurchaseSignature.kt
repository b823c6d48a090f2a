package app.billing

import android.util.Base64
import app.gallery.logDebug
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a Play order was signed with the app's licence key (RSA, SHA1withRSA, both key and
 * signature in Base64). Without a key, or with any bad input, the order is refused.
 */
object PurchaseSignature {
    fun verify(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // A blank key or signature, or empty data, fails before any cryptography runs.
        if (base64PublicKey.isBlank() || signedData.isEmpty() || signature.isBlank()) {
            logDebug("Billing", "订单校验失败：缺少公钥、订单数据或签名")
            return false
        }
        // Bad Base64, a malformed key and signature errors all return false instead of throwing.
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                // The order data is verified as its UTF-8 bytes.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            logDebug("Billing", "订单校验失败：$e")
            false
        }
    }
}
