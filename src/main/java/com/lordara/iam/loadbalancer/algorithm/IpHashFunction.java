package com.lordara.iam.loadbalancer.algorithm;

import javax.servlet.http.HttpServletRequest;

public class IpHashFunction implements HashFunction{
	/**
	 * HttpServletRequest를 입력파라미터로 하여 그 안에서 IP 주소를 꺼내서 그 맨 마지막 값을 해쉬 값으로 사용한다.
	 */	
	public int generate(Object key){
		// Any other key type is rejected rather than hashed.
		if(!(key instanceof HttpServletRequest))
			throw new IllegalArgumentException("Ip Hash Function은 HttpServletRequest 파라미터가 필요합니다.");
		HttpServletRequest request = (HttpServletRequest)key;
		String userIp = request.getRemoteAddr();
		// Only the final character of the remote address is used, read as a hexadecimal digit so that
		// IPv6 addresses work too. For example, an address ending in "7" yields 7, one ending in "a" 10.
		return Integer.parseInt(userIp.substring(userIp.length()-1), 16);
	}

	public static void main(String[] args) {
		System.out.println("$Id: IpHashFunction.java,v 1.1 2005/12/26 04:02:22 devuser Exp $");
	}
}
