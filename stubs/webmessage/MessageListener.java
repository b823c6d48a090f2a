// Stand-in for androidx.webkit's WebViewCompat.WebMessageListener under the name R8 gave it; only named as a type.
package webmessage;

public interface MessageListener {
}
