// Stand-in for the Kakao SDK's configuration holder (sign-in is not rebuilt).
package snsconfig;

import sns.SnsClient;

public final class SnsConfig {
    public static final SnsClient client = new SnsClient();

    private SnsConfig() {
    }
}
