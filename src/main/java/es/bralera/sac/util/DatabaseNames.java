/*
 * Constant table names for the SAC database, grouped by area. Fields of an interface are
 * implicitly public static final, so callers read them as DatabaseNames.X or by implementing the
 * interface. Each value must match the real table name in the schema.
 */
package es.bralera.sac.util;

/**
 * Nombres de las tablas en la base de datos.
 *
 */
public interface DatabaseNames {
	//ACTUACIO
	String ACTUACIO_TABLE = "act";
	String ACTUACIO_NORMATIVA_TABLE = "dis_act";
	String ACTUACIO_ORIGEN_TABLE = "act_origen";
	String ACTUACIO_PRESENTACIO_TABLE = "act_pres";
	String ACTUACIO_RESOLUTOR_TABLE = "act_res";
	
	String ANNEXE_TABLE = "anexos";
	
	//CATALEG
	String CATALEG_TABLE = "cat";
	String CATALEG_NORMATIVA_TABLE = "cat_dis";
	String CATALEG_NORMATIVA_ACTUACIO_TABLE = "cat_dis_act";
	
	String DOCUMENT_TABLE = "act_doc";
	String FAMILIA_TABLE = "familia";
	
	// NORMATIVA
	String NORMATIVA_TABLE = "dis";
	
	String ORGANISME_TABLE = "uo_sel";
	String ORIGEN_TABLE = "origen";
	String DIARI_TABLE = "diari";
	String REQUISIT_TABLE = "act_requisit";
	
	String TIPUS_UNITAT_TABLE = "tipus_crit";
	String UNITAT_TIPUS_UNITAT_TABLE = "uo_crit";
	//ESTADISTICA
	String ESTADISTICA_UOR_TABLE = "int_est_uo";
	String ESTADISTICA_ACT_TABLE = "int_est_act";
	String ESTADISTICA_NOR_TABLE = "int_est_dis";
	String ESTADISTICA_FIC_TABLE = "int_est_cat";
	
	//UNIDADES ORGÁNICAS
	String UNITAT_ORGANICA_TABLE = "rsc_uniadm";
	/**
	 * Companion table of the organic unit table above, kept as a separate constant so both names
	 * change in one place.
	 */
	String UNITAT_ORGANICA_TABLE_TRA = "rsc_trauna";
	
	//TRATAMIENTOS
	String TRACTAMENT_TRA = "rsc_tratrt";
	
	//EDIFICIOS
	String CENTRE_TABLE = "rsc_edific";
	String CENTRE_TRA = "rsc_traedi";
	
	//UNA_EDI
	String CENTRE_UNITAT_TABLE = "rsc_unaedi";
}
