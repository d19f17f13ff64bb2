package com.aspose.email;

import java.util.ArrayList;

/**
 * The messages of a folder's contents table, in table order.
 */
public class MessageInfoCollection extends ArrayList<MessageInfo>
{
	private static final long serialVersionUID = 1L;
}
