/*
 * Unchecked exception for data-access system failures, with a message either given by the caller
 * or built from a location, a detail and a cause, plus fixed message texts.
 */
package es.bralera.util.exceptions;

public class DAOSysException extends RuntimeException
{
    /**
     * The cause only appears as its toString text in the message and is not chained as getCause,
     * so a null cause throws NullPointerException here.
     */
    public DAOSysException(String lloc, String detall, Throwable excepcioOriginal)
    {
        super(
            "Error de sistema en la capa d'acces a dades :\n" +
            "  Lloc : " + lloc + "\n" +
            "  Detall : " + detall + "\n" +
            "  Excepci\ufffd original :\n" +
            excepcioOriginal.toString()
        );
    }

    public DAOSysException(String msg)
    {
        super(msg);
    }

    /**
     * Leaves the message null.
     */
    public DAOSysException()
    {
    }

    public static final String ERROR_SQL_OBTINGUENT_DATASOURCE = "Excepci\ufffd SQL obtinguent connexi\ufffd del pool";
    /**
     * This text and the insertion text end with " : ", while the pool and ResultSet texts do not.
     */
    public static final String ERROR_SQL_FENT_CONSULTA = "Excepci\ufffd SQL realitzant consulta : ";
    public static final String ERROR_SQL_FENT_INSERCIO = "Excepci\ufffd SQL realitzant inserci\ufffd : ";
    public static final String ERROR_SQL_ACCES_RESULTSET = "Excepci\ufffd SQL accedint a la informaci\ufffd del ResultSet";
}
