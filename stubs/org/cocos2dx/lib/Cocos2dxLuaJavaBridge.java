/*
 * Stand-in for the Cocos2d-x Lua bridge, that is for the game's Lua side:
 * it keeps the strings that each Lua function received and which functions were released, so that a run can read them.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {

	public static final Map<Integer, List<String>> received = new HashMap<Integer, List<String>>();
	public static final Set<Integer> released = new HashSet<Integer>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		if (!received.containsKey(luaFunctionId)) {
			received.put(luaFunctionId, new ArrayList<String>());
		}
		received.get(luaFunctionId).add(value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		released.add(luaFunctionId);
		return 0;
	}
}
