/*
 * Names the database types; they are the keys of DatabaseConfigGenerator's driver map and must
 * equal the strings in ManagerUI's combo box.
 */
package org.selsatec.configmanager.constant;

public interface DatabaseType {
	
	static final String DB_NULL = "";
	
	static final String MYSQL = "mysql";
	
	static final String ORACLE = "oracle";
	
	static final String H2 = "h2";
	
    static final String SQLSERVER = "sqlserver";
    
    static final String DM = "dm";

}
