// Stand-in for JNCryptor's org.cryptonode.jncryptor.AES256JNCryptor (the library is not served): the
// RNCryptor v3 password format over javax.crypto (PBKDF2-HMAC-SHA1 keys, AES-256-CBC, HMAC-SHA256).
package org.cryptonode.jncryptor;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256JNCryptor {
  private static final int VERSION = 3;
  private static final int SALT = 8;
  private static final int IV = 16;
  private static final int HMAC = 32;
  private final int iterations;

  public AES256JNCryptor(int iterations) {
    this.iterations = iterations;
  }

  public byte[] encryptData(byte[] plaintext, char[] password) throws CryptorException {
    SecureRandom random = new SecureRandom();
    byte[] encSalt = new byte[SALT], hmacSalt = new byte[SALT], iv = new byte[IV];
    random.nextBytes(encSalt);
    random.nextBytes(hmacSalt);
    random.nextBytes(iv);
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key(password, encSalt, "AES"), new IvParameterSpec(iv));
      byte[] body = cipher.doFinal(plaintext);
      byte[] out = new byte[2 + 2 * SALT + IV + body.length + HMAC];
      out[0] = VERSION;
      out[1] = 1;
      System.arraycopy(encSalt, 0, out, 2, SALT);
      System.arraycopy(hmacSalt, 0, out, 2 + SALT, SALT);
      System.arraycopy(iv, 0, out, 2 + 2 * SALT, IV);
      System.arraycopy(body, 0, out, 2 + 2 * SALT + IV, body.length);
      byte[] mac = mac(password, hmacSalt, out, out.length - HMAC);
      System.arraycopy(mac, 0, out, out.length - HMAC, HMAC);
      return out;
    } catch (GeneralSecurityException e) {
      throw new CryptorException("Failed to encrypt", e);
    }
  }

  public byte[] decryptData(byte[] ciphertext, char[] password) throws CryptorException {
    int head = 2 + 2 * SALT + IV;
    // Only version 3 data is read here, and the options byte at index 1 goes unchecked. JNCryptor
    // itself also decrypts version 2 data.
    if (ciphertext == null || ciphertext.length < head + HMAC || ciphertext[0] != VERSION) {
      throw new CryptorException("Unrecognised data");
    }
    try {
      byte[] mac = mac(password, Arrays.copyOfRange(ciphertext, 2 + SALT, 2 + 2 * SALT), ciphertext,
          ciphertext.length - HMAC);
      if (!MessageDigest.isEqual(mac, Arrays.copyOfRange(ciphertext, ciphertext.length - HMAC, ciphertext.length))) {
        throw new CryptorException("Bad HMAC");
      }
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key(password, Arrays.copyOfRange(ciphertext, 2, 2 + SALT), "AES"),
          new IvParameterSpec(ciphertext, 2 + 2 * SALT, IV));
      return cipher.doFinal(ciphertext, head, ciphertext.length - head - HMAC);
    } catch (GeneralSecurityException e) {
      throw new CryptorException("Failed to decrypt", e);
    }
  }

  private SecretKeySpec key(char[] password, byte[] salt, String algorithm) throws GeneralSecurityException {
    SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
    byte[] key = factory.generateSecret(new PBEKeySpec(password, salt, iterations, 256)).getEncoded();
    return new SecretKeySpec(key, algorithm);
  }

  private byte[] mac(char[] password, byte[] salt, byte[] data, int length) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(key(password, salt, "HmacSHA256"));
    mac.update(data, 0, length);
    return mac.doFinal();
  }
}
