/*
 * Checked exception for regulation finder failures, created with or without a message.
 */
package es.bralera.sac.normativa.exceptions;

public class NormativaDAOFinderException extends Exception {
   public NormativaDAOFinderException(String message) {
        super(message);
    }
   public NormativaDAOFinderException() {}
}
