// Stand-in for JNCryptor's org.cryptonode.jncryptor.CryptorException (the library is not served).
package org.cryptonode.jncryptor;

public class CryptorException extends Exception {
  public CryptorException(String message) {
    super(message);
  }

  public CryptorException(String message, Throwable cause) {
    super(message, cause);
  }
}
