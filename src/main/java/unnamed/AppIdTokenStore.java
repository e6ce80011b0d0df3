/*
 * Reads the "com.google.android.gms.appid" preferences of a FirebaseApp and derives two values
 * from it. The sender id is fixed at construction: the configured GCM sender id if there is one,
 * otherwise a value parsed from the application id. getPublicKeyId locks on the preferences,
 * rebuilds a stored RSA public key, hashes its encoding with SHA-1 and returns a short Base64 form
 * of the hash. A missing or undecodable key gives null.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class AppIdTokenStore {
   public static final String[] SCOPES = new String[]{"*", "FCM", "GCM", ""};
   public final SharedPreferences prefs;
   public final String senderId;

   public AppIdTokenStore(FirebaseApp app) {
      // Mode 0 is private access to the preferences file.
      this.prefs = app.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0);
      FirebaseOptions options = app.getOptions();
      String id = options.getGcmSenderId();
      if (id == null) {
         id = options.getApplicationId();
         // Application ids of the form "1:<number>:..." carry the sender id as second part
         if (id.startsWith("1:") || id.startsWith("2:")) {
            String[] parts = id.split(":");
            if (parts.length == 4) {
               id = parts[1];
               if (id.isEmpty()) {
                  id = null;
               }
            } else {
               id = null;
            }
         }
      }

      this.senderId = id;
   }

   public final String getPublicKeyId() {
      // Callers that lock the same preferences instance are serialised with this read.
      synchronized(this.prefs) {
         SharedPreferences prefs = this.prefs;
         String result = null;
         String encodedKey = prefs.getString("|S||P|", (String)null);
         if (encodedKey != null) {
            Key key;
            try {
               // Flag 8 decodes URL-safe Base64. Malformed text or bytes that are not an X.509 RSA
               // key land in the catch, and the method returns null.
               byte[] keyBytes = Base64.decode(encodedKey, 8);
               key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
               e.toString();
               key = null;
            }

            if (key == null) {
               return null;
            }

            byte[] encoded = key.getEncoded();

            try {
               byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
               // Keeps only the low four bits of the first byte and adds 112 to them, so 0xAB
               // becomes 112 + 11 = 123.
               digest[0] = (byte)(112 + (digest[0] & 15) & 255);
               // Encodes only 8 of the 20 digest bytes. Flags 11 mean URL-safe with no padding and
               // no wrapping, so the result is 11 characters.
               result = Base64.encodeToString(digest, 0, 8, 11);
            } catch (NoSuchAlgorithmException e) {
            }

            return result;
         }
      }

      return null;
   }
}
