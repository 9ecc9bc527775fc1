/*
 * Holds a verification outcome: the no-argument constructor marks it failed, while the String
 * constructor marks it successful and stores that string as extendParameters.
 */
package com.u8.sdk.verify;

public class UTokenFy {
	private boolean suc;
	private String extendParameters;
	
	public UTokenFy(){
		this.suc = false;
	}
	
	public UTokenFy(String sid){
		this.suc = true;
		this.extendParameters = sid;
	}
	
	public void setExtendParameters(String parameters){
		this.extendParameters = parameters;
	}
	
	public String getExtendParameters(){
		return this.extendParameters;
	}
}
