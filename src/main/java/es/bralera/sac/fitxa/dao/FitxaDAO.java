package es.bralera.sac.fitxa.dao;

import es.bralera.sac.fitxa.exceptions.FitxaDAOFinderException;
import es.bralera.sac.fitxa.model.FitxaModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

/**
 * Read access to content records; idioma picks the language columns, and each translated column is
 * paired with its default-language column.
 */
public interface FitxaDAO {

    /**
     * Obtiene el modelo de datos de la ficha de contenido <b>codiFitxa</b> y en el idioma indicado
     * @param codiFitxa
     * @param idioma
     * @return
     * @throws es.bralera.util.exceptions.DAOSysException
     * @throws FitxaDAOFinderException
     */
    public FitxaModel getFitxa (int codiFitxa, int idioma) throws DAOSysException, FitxaDAOFinderException;
    
    
    /**
     * Returns null when the record has no audit entry; declares no checked exceptions.
     */
    public String getData (int codiFitxa);
    
    /**
     * Obtiene la colección de objetos de anexo asociada a la ficha de contenido <b>codiFitxa</b>
     * y en el idioma indicado
     * @param codiFitxa
     * @param idioma
     * @return
     * @throws es.bralera.util.exceptions.DAOSysException
     */
    public Collection annexeByFitxa (int codiFitxa, int idioma) throws DAOSysException;
    
    /**
     * Obtiene todas las fichas de contenido asociadas a la unidad organica indicada,
     * en el idioma indicado y ordenadas por <b>ordre</b>
     * @param codiUO
     * @param idioma
     * @param ordre
     * @return Collection de FitxaModel
     * @throws es.bralera.util.exceptions.DAOSysException
     */
    public Collection fitxaByUnitatOrganica (String codiUO, int idioma, int ordre) throws DAOSysException;
}
