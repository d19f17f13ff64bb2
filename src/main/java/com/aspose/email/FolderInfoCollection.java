package com.aspose.email;

import java.util.ArrayList;

/**
 * The folders of a folder's hierarchy table, in table order.
 */
public class FolderInfoCollection extends ArrayList<FolderInfo>
{
	private static final long serialVersionUID = 1L;
}
