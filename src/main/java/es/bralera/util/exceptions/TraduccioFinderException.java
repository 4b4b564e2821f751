package es.bralera.util.exceptions;

/**
 * Checked: signals that no translation row exists for the requested language.
 */
public class TraduccioFinderException extends Exception
{
    public TraduccioFinderException(String msg)
    {
        super(msg);
    }
}
