package com.lordara.iam.loadbalancer.algorithm;

/**
 * 사용자 관련 정보로부터 Hash value를 생산해내는 HashFunction.
 * HashFunction을 적용하기 위해서는 입력 매개변수가 되는 두 번째 매개변수를 연동된 Function에 맞게 직접 코딩해주어야 함. 
 */
public interface HashFunction{
	/**
	 * Maps a caller-supplied key to an int that HashAlgorithm reduces modulo the server count.
	 */
	public abstract int generate(Object key);
}
