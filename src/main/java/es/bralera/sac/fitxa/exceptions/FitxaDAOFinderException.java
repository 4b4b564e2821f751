package es.bralera.sac.fitxa.exceptions;

/**
 * Excepció del DAO de fitxes en cercar una fitxa.
 */
public class FitxaDAOFinderException extends Exception {

    /**
     * Crea una nova FitxaDAOFinderException amb el missatge d'error proporcionat.
     *
     * @param msg missatge explicatiu
     */
    public FitxaDAOFinderException(String msg) {
        // Checked exception. FitxaEJB.getFitxa wraps it in a FinderException whose text includes
        // this message.
        super(msg);
    }
    
    /**
     * Crea una nova FitxaDAOFinderException sense missatge d'error. Únicament indicant l'error.
     */
    public FitxaDAOFinderException() {
        super();
    }
}
