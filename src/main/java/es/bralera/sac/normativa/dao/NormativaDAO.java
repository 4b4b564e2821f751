/*
 * Contract for looking up regulations: lists by action code or by organisational unit and year,
 * one detail record for a code, and the annexes of a regulation, each call taking a language code.
 */
package es.bralera.sac.normativa.dao;

import es.bralera.sac.normativa.exceptions.NormativaDAOFinderException;
import es.bralera.sac.normativa.model.DadesNormativaModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;

public interface NormativaDAO {

    public Collection normativesByActuacio(String codiActuacio, String idioma) throws DAOSysException, NormativaDAOFinderException;
    /**
     * any is bound as a year string and compared with the year of the bulletin date in
     * NormativaDAOImpl.
     */
    public Collection normativesByUO(String codiUO, String idioma, String any) throws DAOSysException, NormativaDAOFinderException;
    public DadesNormativaModel getDadesNormativa(String codi, String idioma) throws DAOSysException, NormativaDAOFinderException;
    public Collection annexeByNormativa(String codi, String idioma) throws DAOSysException;

}
