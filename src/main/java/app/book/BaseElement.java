/*
 * Base type whose kind field marks text elements as plain or styled.
 */
package app.book;

// 이미지,글자 기본 요소 정보
public abstract class BaseElement {

	public int kind;					// 소지자료 종류 (2: 글자, 3: 스타일 글자)

	public BaseElement(){
	}

	public BaseElement(int i){
	}
}
