#include <iostream>
#include <string>
/* reference answer: all that the parser must read */
using namespace std;

int total = 0;
int data[3] = {1, 2, 3};

class Shape {
public:
	Shape() { sisi = 0; }
	~Shape() {}
	int luas(int a, int b) { return a * b; }
protected:
	int sisi;
};

struct Node {
	int nilai;
	Node* next;
};

class Kotak : public Shape {
private:
	std::string nama;
public:
	void cetak() { cout << "kotak" << endl; }
};

int tambah(int a, int b) {
	int hasil = a + b;
	return hasil;
}

void tukar(int &x, int *y) {
	int t = x;
	x = *y;
	*y = t;
}

int main() {
	int n, i;
	double rata = 2.5;
	char huruf = 'a';
	bool ok = true;
	string s = "halo dunia";
	cin >> n; // jumlah data
	Node* kepala = new Node;
	kepala->nilai = 5;
	kepala->next = NULL;
	Kotak k;
	k.cetak();
	for (i = 0; i < n; i++) {
		if (i % 2 == 0) {
			total += i;
		} else if (i > 5 && ok) {
			continue;
		} else {
			total -= 1;
		}
	}
	while (n > 0) {
		n--;
	}
	do {
		n++;
	} while (n < 3);
	switch (n) {
	case 1:
		total = tambah(n, 2);
		break;
	default:
		total = data[0] * 2;
		break;
	}
	tukar(n, &i);
	delete kepala;
	cout << "total " << total << endl;
	return 0;
}
