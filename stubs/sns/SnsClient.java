// Stand-in for the Kakao SDK's API client (sign-in is not rebuilt).
package sns;

public class SnsClient {
}
