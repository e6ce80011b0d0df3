/*
 * Reads an RSA public key stored Base64-encoded in the "com.google.android.gms.appid" preferences
 * and turns it into a short installation id, and resolves a sender id from the Firebase options.
 * readInstallationId decodes the key, hashes its encoded form with SHA-1 and encodes the first
 * eight bytes after fixing the top bits of the first one; a missing or undecodable key yields
 * null.
 */
package app.installations;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public final class InstallationIdStore {
    public static final String[] PREFS_NAME = new String[]{"*", "FCM", "GCM", ""};
    public final SharedPreferences preferences;
    public final String senderId;

    public InstallationIdStore(FirebaseApp communityApp) {
        this.preferences = communityApp.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0);
        FirebaseOptions options = communityApp.getOptions();
        String senderId = options.getGcmSenderId();
        // With no sender id, the id comes from the application id: "1:123:android:abc" yields
        // "123".
        if (senderId == null) {
            senderId = options.getApplicationId();
            // Application ids not starting with "1:" or "2:" are kept whole as the sender id.
            if (senderId.startsWith("1:") || senderId.startsWith("2:")) {
                String[] valueArray = senderId.split(":");
                // Anything other than exactly four colon-separated parts, or an empty second part,
                // leaves no sender id.
                if (valueArray.length != 4) {
                    senderId = null;
                } else {
                    senderId = valueArray[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                }
            }
        }
        this.senderId = senderId;
    }

    public final String readInstallationId() {
        // Locks on the preferences object, so concurrent reads through this store run one at a
        // time.
        synchronized (this.preferences) {
            SharedPreferences sharedPreferences = this.preferences;
            String encodedKey = sharedPreferences.getString("|S||P|", null);
            String installationId = null;
            if (encodedKey == null) {
                return null;
            }
            Key decodedPublicKey;
            try {
                // Flag 8 is Base64.URL_SAFE, so the stored key is read with '-' and '_' in place
                // of '+' and '/'.
                byte[] publicKeyBytes = Base64.decode(encodedKey, 8);
                decodedPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            } catch (NoSuchAlgorithmException | IllegalArgumentException | InvalidKeySpecException e) {
                e.toString();
                decodedPublicKey = null;
            }
            if (decodedPublicKey == null) {
                return null;
            }
            byte[] key = decodedPublicKey.getEncoded();
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                byte[] hashBytes = digest.digest(key);
                // Keeps the low four bits of the first digest byte and sets the high four to 0111,
                // e.g. 0xA3 becomes 0x73.
                hashBytes[0] = (byte) (((hashBytes[0] & 0xF) + 0x70) & 0xFF);
                // Encodes only the first 8 of the 20 digest bytes with flags 11 (URL_SAFE,
                // NO_WRAP, NO_PADDING), giving an 11-character id.
                installationId = Base64.encodeToString(hashBytes, 0, 8, 11);
            } catch (NoSuchAlgorithmException ignored) {
            }
            return installationId;
        }
    }
}
