// Stand-in for Firebase datatransport's Uploader under the name R8 gave it; only the field read.
package app.transport;

public class TransportUploader {
    public Object guard;
}
