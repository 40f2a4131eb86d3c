/*
 * Holds two growable text buffers that callers append to.
 */
package cn.solrelin.entertainment.psychtest.entity;

public class MentalEntity {
	public StringBuffer stringBuffer = new StringBuffer();
	public StringBuffer intButtfer = new StringBuffer();
}
