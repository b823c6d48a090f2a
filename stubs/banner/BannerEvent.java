// Stand-in for an InMobi banner event type under the name R8 gave it; only named as a type.
package banner;

public class BannerEvent {
}
