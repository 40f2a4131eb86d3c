/*
 * Carries category names and ids as two delimited text buffers.
 */
package cn.solrelin.entertainment.psychtest.entity;

public class CategoryEntity {
	public StringBuffer stringBuffer = new StringBuffer();
	public StringBuffer intButtfer = new StringBuffer();
}
